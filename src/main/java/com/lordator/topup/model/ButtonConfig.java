/*
 * Pairs a button action with a text resource id so the button's label and behaviour travel
 * together.
 */
package com.lordator.topup.model;

public class ButtonConfig {
    public enum ButtonAction {
        newTopup
    }

    /**
     * Package-private and non-final, so classes in this package can reassign them directly.
     */
    ButtonAction buttonAction;
    int textId;

    public ButtonConfig(ButtonAction buttonAction, int textId) {
        this.buttonAction = buttonAction;
        this.textId = textId;
    }

    public ButtonAction getButtonAction() {
        return buttonAction;
    }

    public int getTextId() {
        return textId;
    }
}
