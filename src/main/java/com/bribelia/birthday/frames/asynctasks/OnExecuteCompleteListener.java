package com.bribelia.birthday.frames.asynctasks;

/**
 * Callback that receives a background task's result once the task has finished.
 */
public interface OnExecuteCompleteListener<T> {
    void onExecuted(T data);
}
