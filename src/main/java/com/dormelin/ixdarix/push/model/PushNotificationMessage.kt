/*
 * Empty model passed to onNotificationClick when a notification is opened.
 */
package com.dormelin.ixdarix.push.model

class PushNotificationMessage
