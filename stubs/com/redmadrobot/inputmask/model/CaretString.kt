// Stand-in for the input-mask-android library (com.redmadrobot:input-mask-android), which no registry
// here serves: only the members the app calls.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {
    sealed class CaretGravity {
        data class FORWARD(val autocomplete: Boolean) : CaretGravity()
        data class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }
}
