/*
 * Implements IMicCompeteOperate with a performOperation that returns at once and has no side
 * effects.
 */
package com.edu.aperture

import com.edu.classroom.IMicCompeteOperate

class MicCompeteOperator : IMicCompeteOperate {
    override fun performOperation() {
    }
}
