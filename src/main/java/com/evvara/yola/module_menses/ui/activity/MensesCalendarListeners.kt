/*
 * Four factory functions that each build a new listener instance around the given
 * MensesCalendarActivity, so every call returns a fresh View.OnClickListener.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View

// The calendar's row actions, each done by its listener class.
fun loveAddListener(activity: MensesCalendarActivity): View.OnClickListener = MensesTimeClickListener(activity)

fun temperatureAddListener(activity: MensesCalendarActivity): View.OnClickListener = TemperatureAddListener(activity)

fun bmiAddListener(activity: MensesCalendarActivity): View.OnClickListener = BmiAddClickListener(activity)

fun periodSwitchListener(activity: MensesCalendarActivity): View.OnClickListener = MensesPeriodClickListener(activity)
