/*
 * Chooses the dialog window placement: DEFAULT leaves it unchanged, BOTTOM_IN docks it full width
 * at the bottom.
 */
package com.garsafen.base.dialog

enum class FragmentDialogAnimType { DEFAULT, BOTTOM_IN }
