// Stand-in for the VideoShop player SDK's command (com.ss.android.videoshop.command): a command
// code sent to the player.
package com.ss.android.videoshop.command;

public class Command {
    public final int code;

    public Command(int code) {
        this.code = code;
    }
}
