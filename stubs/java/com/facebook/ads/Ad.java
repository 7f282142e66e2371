package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: the ad type passed to listeners.
 */
public interface Ad {
}
