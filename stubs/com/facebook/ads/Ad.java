/*
 * Stand-in for the Facebook Audience Network's Ad: the type of ad handed to
 * listener callbacks.
 */
package com.facebook.ads;

public interface Ad {
}
