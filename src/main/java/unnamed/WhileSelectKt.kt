package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@SelectApi
suspend inline fun whileSelect(crossinline builder: SelectClauseBuilder<Boolean>.() -> Unit) {
    // Runs a fresh select each round until it yields false
    while (suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
                val scope = SelectClauseBuilderImpl<Boolean>(uCont)
                // Exceptions from the builder go to the scope instead of escaping the suspension
                // block.
                try {
                    scope.builder()
                } catch (e: Throwable) {
                    scope.handleBuilderException(e)
                }
                // This is either the select's Boolean or the suspension marker; the loop continues
                // while it yields true.
                scope.getResult()
            }) { /* do nothing */ }
}
