/*
 * Empty marker class with no state; only its type tells it apart.
 */
package com.alvorio.lib_base.event

class HomeRefreshEvent
