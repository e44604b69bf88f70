package com.ralvotia.edit_photo;

/**
 * Notified when a ripple animation has finished.
 */
interface RippleAnimationListener {
    /**
     * Takes no arguments, so a shared listener cannot tell which ripple ended.
     */
    void onRippleAnimationEnd();
}
