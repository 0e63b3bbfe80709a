package com.belmenia.sdk;

/**
 * Has no methods. dispatchUpdate forwards any non-null implementation unchanged.
 */
interface PendingUpdate {
    // this interface is an empty flag, mark your classes with this if your class
    // is intended to be passed into PushEngine.getInstance().dispatchUpdate(PendingUpdate)

}
