/*
 * Shows the location-use terms screen with three parts: a data-bound privacy-policy link that
 * opens its URL in WebViewActivity, a toolbar used as the support action bar, and two string
 * resources rendered as bulleted paragraphs.
 */
package com.fenletia.jfw2.ui.menu.term

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan

import androidx.databinding.DataBindingUtil

import app.main.core.databinding.ActivityTermOfUseLocationUseBinding
import app.base.BaseActivity
import app.main.core.ui.item.ItemClickListener
import app.main.core.ui.item.LinkItem
import app.main.core.ui.item.ListItem

import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

/**
 * 位置情報の利用について
 */
class TermOfUseLocationUseActivity: BaseActivity(), ItemClickListener {

    /**
     * Lazy, so the layout is inflated and set as the content view on first read, which is the
     * setItem call in onCreate after super.onCreate.
     */
    val binding: ActivityTermOfUseLocationUseBinding by lazy {
        DataBindingUtil.setContentView<ActivityTermOfUseLocationUseBinding>(this, R.layout.activity_term_of_use_location_use)
    }

    /**
     * Only LinkItem clicks open anything; clicks on any other ListItem type are ignored.
     */
    override fun onItemClick(item: ListItem) {
        if(item is LinkItem){
            startActivity(WebViewActivity.createIntent(this, item.url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data= LinkItem(R.string.menu_term_of_use_privacy_policy, getString(R.string.url_privacy_policy))
        binding.setItem(data)
        binding.setListener(this)
        binding.o()

        val toolbar = binding.toolbarLayout.toolbar
        toolbar.setTitleColor(R.color.black)
        toolbar.setNavigationIcon(R.drawable.icon_back)
        setSupportActionBar(toolbar)
        // An empty title keeps the activity label out of the toolbar.
        title = ""
        supportActionBar?.m(true)

        val text1 = getText(R.string.menu_term_of_use_location_use_subtext1)
        val content1 = SpannableString(text1)
        // Each paragraph gets its own BulletSpan with a 30-pixel gap over its full length, and the
        // newline in the concat keeps the two bullets on separate lines.
        content1.setSpan(BulletSpan(30), 0, text1.length, 0)

        val text2 = getText(R.string.menu_term_of_use_location_use_subtext2)
        val content2 = SpannableString(text2)
        content2.setSpan(BulletSpan(30), 0, text2.length, 0)

        binding.text2.text = TextUtils.concat(content1, "\n", content2)
    }
}
