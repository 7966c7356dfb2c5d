package com.edu.classroom.core

/**
 * The component of an AI-record room (Scene.Record). Its generated implementation only adapts the
 * base component's account, context, retrofit and settings getters; it exposes nothing yet.
 */
interface AIRecordComponent {
    interface Builder
}
