/*
 * Finds the ViewGroup methods removeFromArray and addInArray and the View field mParent by
 * reflection, makes them accessible and keeps them in nullable properties. initReflection has to
 * run before any of them is read, and a failed lookup leaves its property null.
 */
package reflection

import android.view.View
import android.view.ViewGroup
import android.content.Context
import java.lang.reflect.Field
import java.lang.reflect.Method
import me.weishu.reflection.Reflection

object ViewReflection {

    var removeFromArrayMethod: Method? = null
    var addInArrayMethod: Method? = null
    var parentField: Field? = null

    fun initReflection(context: Context) {
        // Reflection.unseal is called on the application context before the lookups below.
        Reflection.unseal(context.applicationContext)
        // The two try blocks are separate, so failing here does not stop the mParent lookup; a
        // missing removeFromArray does skip addInArray.
        try {
            val groupClass: Class<*> = Class.forName(ViewGroup::class.java.name)
            removeFromArrayMethod = groupClass.getDeclaredMethod("removeFromArray", Int::class.javaPrimitiveType)
            removeFromArrayMethod?.isAccessible = true
            addInArrayMethod =
                groupClass.getDeclaredMethod("addInArray", View::class.java, Int::class.javaPrimitiveType)
            addInArrayMethod?.isAccessible = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            val viewClass: Class<*> = Class.forName(View::class.java.name)
            parentField = viewClass.getDeclaredField("mParent")
            parentField?.isAccessible = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
