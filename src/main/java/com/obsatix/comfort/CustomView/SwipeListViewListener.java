package com.obsatix.comfort.CustomView;

/**
 * Generic SwipeListViewListener Swipe callbacks
 *
 */
public interface SwipeListViewListener {

    /**
     * Called immediately prior to the beginning of a swipe; indicate the
     * starting position
     *
     * @param position  Current position
     */
    void onStartOpen(int position, int targetAction, boolean right);

    /**
     * Called immediately prior to the beginning of a close; indicate the
     * starting position
     *
     * @param position  Current position
     */
    void onStartClose(int position, boolean right);

    /**
     * Called if closed because of an action
     *
     * @param position  Current position
     * @param fromRight If it is to right
     */
    void onClosed(int position, boolean fromRight);

    /**
     * Called when open
     *
     * @param position  Current position
     * @param toRight   If it's shown to right
     */
    void onOpened(int position, boolean toRight);

    /**
     * Called when scrolls
     *
     * @param position    Current position
     * @param translation Translation
     */
    void onMove(int position, float translation);

    /**
     * Called when the back view of an item is clicked
     *
     * @param position Current position
     */
    void onClickBackView(int position);

    /**
     * Called when the front view of an item is clicked
     *
     * @param position Current position
     */
    void onClickFrontView(int position);

    /**
     * Returns the swipe mode for the item at the given position
     *
     * @param position Current position
     * @return swipe mode
     */
    int onChangeSwipeMode(int position);

    /**
     * Called when the first list item is reached
     */
    void onFirstListItem();

    /**
     * Called when the last list item is reached
     */
    void onLastListItem();

    /**
     * Called when choice changes
     *
     * @param position Position
     * @param selected If selected
     */
    void onChoiceChanged(int position, boolean selected);

    /**
     * Called when choice starts
     */
    void onChoiceStarted();

    /**
     * Called when choices end
     */
    void onChoiceEnded();

    /**
     * Called when list changes
     */
    void onListChanged();

    /**
     * Called when should dismiss
     *
     * @param reverseSortedPositions Reverse sorted positions
     */
    void onDismiss(int[] reverseSortedPositions);

}
