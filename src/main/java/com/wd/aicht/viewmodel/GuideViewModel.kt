/*
 * View model for the guide screen with no members of its own; its behaviour comes from
 * BaseViewModel with GuideModel.
 */
package com.wd.aicht.viewmodel

import com.garsafen.base.viewmodel.BaseViewModel
import com.wd.aicht.model.GuideModel

class GuideViewModel : BaseViewModel<GuideModel>()
