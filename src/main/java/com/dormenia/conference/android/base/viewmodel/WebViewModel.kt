/*
 * Adds no members; it inherits every request and event from CommonViewModel.
 */
package com.dormenia.conference.android.base.viewmodel

class WebViewModel: CommonViewModel()
