/*
 * Empty open class that bounds the model type parameter of BaseViewModel.
 */
package com.garsafen.base.model

open class BaseModel
