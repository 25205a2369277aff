/*
 * Base view model typed by a model class, plus a reflection helper that reads a generic type
 * argument from the receiver's class hierarchy.
 */
package com.garsafen.base.viewmodel

import androidx.lifecycle.ViewModel
import com.garsafen.base.model.BaseModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<M : BaseModel> : ViewModel()

@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArg(index: Int): Class<T> {
    var c: Class<*> = javaClass
    /**
     * Climbs to the nearest class whose superclass is generic and takes argument index, reduced to
     * its raw class: for a subclass of BaseActivity<FooBinding, FooViewModel>, index 1 gives
     * FooViewModel.
     */
    while (c.genericSuperclass !is ParameterizedType) c = c.superclass
    val t = (c.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    return (if (t is ParameterizedType) t.rawType else t) as Class<T>
}
