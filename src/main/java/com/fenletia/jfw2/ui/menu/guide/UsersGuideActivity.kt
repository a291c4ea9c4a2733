/*
 * Builds the usage-guide screen. It sets up the toolbar and attaches click listeners to the guide,
 * terms and Android 10 views, then cues a tutorial video in the embedded YouTube player. A single
 * SDK check decides both the extra view and which video id is used. After injection, it subscribes
 * to the analytics source for the guide's top event.
 */
package com.fenletia.jfw2.ui.menu.guide

import io.reactivex.rxkotlin.addTo

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.GuideBaseBinding
import app.clicklistener.GuideClickListener
import app.clicklistener.TermsLinkClickListener
import com.fenletia.jw2.R
import app.location.event.LocationEventSource
import app.location.event.AnalyticsEvent
import app.handlers.ViewClickListener
import dagger.android.AndroidInjection
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.wifi.ui.ResumeObservingActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import javax.inject.Inject

/**
 * 利用ガイド画面
 */
class UsersGuideActivity : ResumeObservingActivity() {

    /**
     * The first access, on the toolbar in onCreate, calls setContentView, so the layout is set
     * once and before any view is touched.
     */
    private val binding by lazy { DataBindingUtil.setContentView<GuideBaseBinding>(this, R.layout.activity_users_guide) }

    @Inject
    internal lateinit var analyticsDispatcher: LocationEventSource

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.appBarBinding.toolbar) {
            setTitleColor(R.color.black)
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setSupportActionBar(this)
        }
        setTitle(R.string.menu_top_users_guide)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.guideLayout.setOnClickListener(GuideClickListener(this, 1))

        // Android 10 のみ表示する
        val version: Int = Build.VERSION.SDK_INT
        // The check is for equality, not >=, so only API 29 matches. An API 30 device keeps the
        // layout's own visibility for this view and gets the default video id.
        if (version == Build.VERSION_CODES.Q) {
            binding.android10OnlyView.visibility = View.VISIBLE

            binding.android10OnlyView.setOnClickListener(ViewClickListener(this, 4))
        }

        binding.termsLinkView.setOnClickListener(TermsLinkClickListener(this, 3))

        // ビデオ設定
        val youtubePlayerView = binding.youtubePlayerView

        // Android 10 の端末ではチュートリアルビデオを切り替える
        val videoId: String = if (version == Build.VERSION_CODES.Q) {
            getString(R.string.youtube_video_id_only_10)
        } else {
            getString(R.string.youtube_video_id)
        }

        // ビデオ情報の読み込み設定
        youtubePlayerView.getYouTubePlayerWhenReady(CueVideoListener(videoId))

        // This must run before the next line, because analyticsDispatcher is a lateinit field that
        // only injection fills, and reading it earlier throws.
        AndroidInjection.inject(this)

        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.USAGE_GUIDE_TOP).addTo(disposables)
    }



    // ビデオ再生 Listener
    class CueVideoListener constructor(private val videoId: String) : YouTubePlayerCallback {
        /**
         * Called once the player is ready. cueVideo loads the video at second 0 without starting
         * playback.
         */
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }
}
