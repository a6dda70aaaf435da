/*
 * Shows a list of mixed objects and picks each row's layout by the item's runtime class.
 * addItemConfig records the classes in order, and a class's index in that list is its view type.
 * onCreateViewHolder maps the type back to the config to inflate, and onBindViewHolder launches
 * the config's binder in its scope. Every class must be registered before loadItems, since an
 * unregistered class gets view type -1.
 */
package com.vo.common.widget.recyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * RecyclerView adapter for items of several classes: each item class has an ItemConfig (its view
 * binding and its bind function), added by the DSL in RvAdapterBuilder.
 */
class RvAdapter : RecyclerView.Adapter<RvAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var bindJob: Job? = null
    }

    private val itemClasses = ArrayList<KClass<*>>()
    private val configs = HashMap<KClass<*>, ItemConfig<*, *>>()
    private val items = ArrayList<Any>()

    fun addItemConfig(key: KClass<*>, itemConfig: ItemConfig<*, *>) {
        // Re-adding a class keeps its first index, so view types already handed out stay valid
        // while the config is replaced.
        if (!itemClasses.contains(key)) itemClasses.add(key)
        configs[key] = itemConfig
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Matches the exact class only, so an instance of a subclass of a registered class is not
     * found.
     */
    override fun getItemViewType(position: Int): Int = itemClasses.indexOf(items[position]::class)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val config = configs.getValue(itemClasses[viewType])
        return BindingHolder(config.bindingFactory(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val config = configs.getValue(items[position]::class) as ItemConfig<Any, ViewBinding>
        val item = items[position]
        // A recycled holder may still be running the coroutine of its previous item; cancelling it
        // stops that work from writing into views that now show another item.
        holder.bindJob?.cancel()
        holder.bindJob = null
        // With no binder, the row stays as it was inflated.
        val binder = config.binder ?: return
        holder.bindJob = config.coroutineScope.launch {
            binder(holder.binding, this, holder, item, position)
        }
    }
}
