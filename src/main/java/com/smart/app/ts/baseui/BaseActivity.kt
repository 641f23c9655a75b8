package com.smart.app.ts.baseui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** A page that inflates its binding, loads its data, then sets up its views. */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var binding: ViewBinding

    abstract fun createViewBinding(): ViewBinding

    abstract fun initView()

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        loadData()
        initView()
    }
}
