@file:JvmName("f_2")

package j.p

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

// Parameter types of the reflective lookup, and the methods already resolved per args class
@JvmField
val a = arrayOf(Bundle::class.java)

@JvmField
val b = androidx.collection.ArrayMap<KClass<out androidx.navigation.NavArgs>, Method>()
