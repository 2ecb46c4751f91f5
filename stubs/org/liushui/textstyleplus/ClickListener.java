/*
 * Stand-in for the textstyleplus library (not the vendor's code), written for this app from its callers.
 */
package org.liushui.textstyleplus;

/** Hears a tap on a piece of text added to a StyleBuilder. */
public interface ClickListener {

    /** The piece with this text was tapped. */
    void click(String text);
}
