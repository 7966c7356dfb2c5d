/*
 * Empty interface whose bare companion object can take companion extensions.
 */
package com.edu.classroom.classgame.api

/**
 * 给其他模块使用的接口
 *
 */
interface IClassGameManager {
    companion object
}
