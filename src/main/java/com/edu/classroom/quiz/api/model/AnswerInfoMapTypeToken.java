/*
 * Gson type token for HashMap<String, AnswerInfo>, so the generic map type survives erasure when
 * parsing.
 */
package com.edu.classroom.quiz.api.model;

import com.edu.classroom.courseware.api.provider.entity.AnswerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class AnswerInfoMapTypeToken extends TypeToken<HashMap<String, AnswerInfo>> {
}
