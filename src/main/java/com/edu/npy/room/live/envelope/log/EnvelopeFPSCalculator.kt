package com.edu.npy.room.live.envelope.log

import javax.inject.Inject

/**
 * The envelope game's frame-rate calculator, as its Dagger factory builds it (a new one per
 * request). Nothing in the app reads a frame rate from it yet, so it holds no state.
 */
class EnvelopeFPSCalculator @Inject constructor()
