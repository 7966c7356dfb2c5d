package com.edu.survey.statistic

import com.edu.survery.api.manager.SurveyStatisticManager

/**
 * The survey statistic manager the playback component builds for its survey manager.
 */
class SurveyStatisticManagerImpl : SurveyStatisticManager
