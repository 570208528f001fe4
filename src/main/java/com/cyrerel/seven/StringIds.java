/*
 * Holds the string resource ids that MainActivity uses for the info, quit and reset dialogs'
 * messages, titles and buttons.
 */
package com.cyrerel.seven;

public abstract class StringIds {
    public static int infoMessageId = 2131427349;
    public static int resetTitleId = 2131427353;
    public static int quitTitleId = 2131427354;
    public static int cancelButtonId = 2131427358;
    public static int okButtonId = 2131427369;
    public static int confirmButtonId = 2131427379;
}
