package com.edu.survery.api.manager

/**
 * Collects the survey's statistics; one instance per classroom component, shared with its
 * survey manager.
 */
interface SurveyStatisticManager
