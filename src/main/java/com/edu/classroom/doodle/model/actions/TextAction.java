/*
 * A text action that wraps one TextInfo. It is valid only when the text is set, has at least one
 * line and has a text size above zero.
 */
package com.edu.classroom.doodle.model.actions;

import com.edu.classroom.doodle.model.shapes.TextInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

public class TextAction extends BaseAction {
    private TextInfo text;
    public static ChangeQuickRedirect patchRedirect;

    public TextAction(){
        super(ActionType.ActionType_Text);
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6130);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if( text == null || text.getTextLines().isEmpty() ){
            return false;
        } else if( 0 >= text.getTextSize() ){
            return false;
        }
        return true;
    }

    public void setText(TextInfo text) {
        this.text = text;
    }

    public TextInfo getText() {
        return text;
    }
}
