package app.ui.main

import android.util.Log
import app.ads.nativead.extractVideoInfo
import kotlinx.coroutines.CoroutineScope

class ParseLinkCoroutine(
    private val viewModel: MainViewModel,
    private val link: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

     extractVideoInfo(link,{
         Log.e("onloaded", "called ${it.hdUrl}  ${it.sdUrl}")
         // This runs on the IO dispatcher, so the result is posted to the main thread.
         viewModel.resultLiveData.postValue(it)
     })

    }
}
