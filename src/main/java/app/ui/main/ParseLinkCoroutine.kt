package app.ui.main

import android.util.Log
import app.ads.nativead.extractVideoInfo

suspend fun parseLinkCoroutine(viewModel: MainViewModel, link:String){

     extractVideoInfo(link,{
         Log.e("onloaded", "called ${it.value1}  ${it.value2}")
         // LiveData.setValue requires the main thread, so this callback must arrive there.
         viewModel.resultLiveData.value=it
     })

}
