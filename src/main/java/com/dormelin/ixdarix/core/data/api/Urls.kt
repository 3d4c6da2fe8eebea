/*
 * Declares a singleton object named Urls that has no members.
 */
package com.dormelin.ixdarix.core.data.api

object Urls
