/** Stand-in for OneSignal's Sony home-screen badger: empty. */
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
