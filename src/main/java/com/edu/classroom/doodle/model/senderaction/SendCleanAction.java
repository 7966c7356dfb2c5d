package com.edu.classroom.doodle.model.senderaction;

public class SendCleanAction extends SendBaseAction {
    protected SendCleanAction() {
        // All base fields are null or zero here, and the constructor is protected.
        super(null, 0, null, null, 0);
    }
}
