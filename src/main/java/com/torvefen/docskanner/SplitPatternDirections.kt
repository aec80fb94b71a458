/*
 * Builds the navigation action that opens the split-pattern screen and passes it the path of the
 * file to split.
 */
package com.torvefen.docskanner

import android.os.Bundle
import androidx.navigation.NavDirections

internal abstract class SplitPatternDirections {
    companion object {
        fun actionEnterSplitPattern(splitFileName: String): NavDirections {
            return ActionEnterSplitPattern(
                splitFileName
            )
        }
    }

    /**
     * Its action id is fixed and its only argument is the file path.
     */
    class ActionEnterSplitPattern(val splitFileName: String) : NavDirections {

        override val actionId: Int
            get() = R.id.action_enter_split_pattern


        override val arguments: Bundle
            get() {
                // The destination must read the path back under this same key.
                val _args = Bundle()
                _args.putString("split_fileName", this.splitFileName)
                return _args
            }

        /**
         * Equality and hashCode depend only on splitFileName, so two actions for the same path are
         * equal.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            return if (obj !is ActionEnterSplitPattern) {
                false
            } else if (this.splitFileName != obj.splitFileName) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            return splitFileName.hashCode()
        }

        override fun toString(): String {
            return "ActionEnterSplitPatternFragment(splitFileName=" + splitFileName + ")"
        }
    }

}
