/*
 * Declares an empty class with no fields, methods or subscriptions.
 */
package com.telrivio.emerald_pickup_sound;

public class ServerEventHandler {
}
