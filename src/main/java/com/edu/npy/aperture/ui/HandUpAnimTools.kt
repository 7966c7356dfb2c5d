package com.edu.npy.aperture.ui

/**
 * @desc 举手动画Tools
 */
object HandUpAnimTools
