/*
 * Tells a caller which button of the rating dialog was pressed.
 */
package rating;

public interface OnClickButtonListener {
    // which: the DialogInterface button (BUTTON_POSITIVE Rate, BUTTON_NEUTRAL Later, BUTTON_NEGATIVE No thanks)
    void onClickButton(int which);
}
