/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.dormelin.ixdarix.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
