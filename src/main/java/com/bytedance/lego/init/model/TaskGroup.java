package com.bytedance.lego.init.model;

/**
 * A named group of startup tasks.
 */
public class TaskGroup {
}
