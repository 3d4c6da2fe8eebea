/*
 * Empty model passed to onMessageReceive for each custom message.
 */
package com.dormelin.ixdarix.push.model

class PushMessage
