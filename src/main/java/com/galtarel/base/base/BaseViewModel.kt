package com.galtarel.base.base

import androidx.lifecycle.ViewModel

/**
 * Base of the view models; their requests report to LiveData on the main thread.
 */
open class BaseViewModel : ViewModel()
