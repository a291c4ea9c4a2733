/*
 * Plays a tutorial YouTube video with two buttons below it, and keeps a how-to-use analytics
 * subscription while the screen exists. The video id depends on the OS version, and the
 * subscription is released in onDestroy.
 */
package com.fenletia.jfw2.ui.initial

import dagger.android.AndroidInjection
import io.reactivex.rxkotlin.addTo

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.YoutubeButtonsBinding
import app.initial.ActivityClickListener
import app.initial.NavigationClickListener
import app.initial.YouTubeVideoCue
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.window.WindowSetup
import com.fenletia.jw2.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MovieTutorialActivity : AppCompatActivity() {

    @Inject lateinit var analyticsDispatcher: LocationEventSource

    val binding: YoutubeButtonsBinding by lazy {
        DataBindingUtil.setContentView<YoutubeButtonsBinding>(this, R.layout.activity_movie_tutorial)
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before analyticsDispatcher is used below.
        AndroidInjection.inject(this)

        // Only API 29 gets its own video id; every other version, older or newer, shares the
        // default id. The cue is handed to the player view to run once the player is ready.
        binding.youtubePlayerView.getYouTubePlayerWhenReady(
            YouTubeVideoCue(if (Build.VERSION.SDK_INT == 29) getString(R.string.youtube_video_id_only_10) else getString(R.string.youtube_video_id)))
        binding.negativeButton.setOnClickListener(ActivityClickListener(this, 1))
        binding.positiveButton.setOnClickListener(NavigationClickListener(this, 1))
        WindowSetup.setUp(this)
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.HOW_TO_USE_VIDEO).addTo(disposables)

    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
