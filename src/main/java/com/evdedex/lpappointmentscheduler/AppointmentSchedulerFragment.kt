package com.evdedex.lpappointmentscheduler

import appointment.ui.SlotAdapter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import databinding.AppointmentSchedulerBinding
import logging.AppLogger
import viewmodel.AppointmentViewModel
import viewmodel.AppointmentViewModelFactory

class AppointmentSchedulerFragment : Fragment() {

    companion object {
        var TAG = "AppointmentSchedulerFragment"
    }

    private var binding: AppointmentSchedulerBinding? = null

    private lateinit var viewModel: AppointmentViewModel

    private var viewModelFactory: AppointmentViewModelFactory? = null
    private lateinit var appointmentListAdapter: SlotAdapter
    private var appointmentInfo: LPAppointmentInfo? = null

    /**
     * hasSavedOrientation is false while nothing has been saved yet. holdCurrentOrientation saves
     * only while it is still false, so a second onStart does not overwrite the original with the
     * locked value.
     */
    private var savedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var hasSavedOrientation = false

    /**
     * Add the observers that control what is shown in the view.
     */
    fun addViewModelObservers() {
        AppLogger.debug(
            TAG,
            "addViewModelObservers: Setting LiveData observers"
        )

        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls the
        // binding.
        viewModel.headerTitle().observe(
            viewLifecycleOwner,
            object: Observer<String?> {
                override fun onChanged(value: String?) {
                    getBinding().headerTitle.text = value
                }
            }
        )

        viewModel.headerDate().observe(
            viewLifecycleOwner,
            object: Observer<String?> {
                override fun onChanged(value: String?) {
                    getBinding().headerDate.text = value
                }

            }
        )

        viewModel.confirmEnabled().observe(
            viewLifecycleOwner,
            object: Observer<Boolean?> {
                override fun onChanged(value: Boolean?) {
                    // A null value leaves the button's enabled state unchanged.
                    if(null != value) {
                        getBinding().buttonConfirm.isEnabled = value
                    }
                }

            }
        )

        viewModel.weekDate().observe(
            viewLifecycleOwner,
            object: Observer<String?> {
                override fun onChanged(value: String?) {
                    getBinding().weekDateView.text = value
                }
            }
        )

        viewModel.appointmentSlots().observe(
            viewLifecycleOwner,
            object: Observer<List<AppointmentSlot>?> {
                override fun onChanged(value: List<AppointmentSlot>?) {
                    if(null != value) {
                        appointmentListAdapter.submitList(value)
                        // Every row is redrawn after the new list is handed over.
                        appointmentListAdapter.notifyDataSetChanged()

                        AppLogger.debug(
                            TAG,
                            "Loaded ${value.size} appointment slots into the view"
                        )
                    }
                }
            }
        )
    }

    /**
     * Locks the activity to its current orientation while the Appointment Scheduler
     * is onscreen so that the layout does not change while it's running.
     *
     * @see restoreOriginalOrientation
     */
    private fun holdCurrentOrientation() {
        val config: Configuration = resources.configuration
        // Any orientation other than portrait is logged as landscape.
        val orientationTag = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "Configuration.ORIENTATION_PORTRAIT"
        }
        else {
            "Configuration.ORIENTATION_LANDSCAPE"
        }

        AppLogger.debug(TAG, "holdCurrentOrientation: config = ${orientationTag}")

        AppLogger.debug(TAG, "holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}")

        if(!hasSavedOrientation) {
            savedOrientation = requireActivity().requestedOrientation
            hasSavedOrientation = true
        }

        AppLogger.debug(TAG, "holdCurrentOrientation: Getting old orientation: ${savedOrientation}")

        // An undefined orientation leaves the requested orientation untouched.
        if (Configuration.ORIENTATION_PORTRAIT == config.orientation) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        else if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

    }

    /**
     * Restores the orientation the activity requested before
     * [holdCurrentOrientation] locked it.
     */
    private fun restoreOriginalOrientation() {
        AppLogger.debug(
            TAG,
            "restoreOriginalOrientation: oldOrientation = ${savedOrientation}"
        )

        // If holdCurrentOrientation never ran, this sets UNSPECIFIED. savedOrientation is not
        // reset afterwards, so a later hold keeps the first saved value.
        requireActivity().requestedOrientation = savedOrientation
    }

    /**
     * request that the view close
     */
    fun closeScheduler() {
        // Without a callback the fragment removes itself. With one, removal is left to the
        // callback's onClose.
        if (null == appointmentInfo || null == appointmentInfo?.callback()) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
        else {
            appointmentInfo?.callback()?.release()
        }

        // The orientation is restored on both paths. This can run from onCreateView, before
        // onStart has locked anything.
        restoreOriginalOrientation()
    }

    /**
     * A convenience method to pull up the binding.
     *
     * @return the binding used to display the view
     * @throws NullPointerException if the binding doesn't exist (if there's no onscreen view)
     */
    fun getBinding() = binding!!

    /**
     * Set up all the views that have a specific action associated with them and
     * any other initialization they require. Other initialization requires anything
     * where we need all the Views initialized before they start up
     */
    fun initViews() {
        AppLogger.debug(
            TAG,
            "initViews: Initializing views"
        )

        // This throws if the view has not been inflated.
        val appointmentSchedulerView = getBinding()

        // If the context is null, the fragment isn't currently initialized, so there's
        // no point to continuing this though
        if(null == context) {
            // Only the close path runs here; no listeners are attached.
            AppLogger.warn(
                TAG,
                "initViews: context is null. Closing Appointment Scheduler"
            )

            closeScheduler()

            return
        }

        // set up the week view
        appointmentSchedulerView.weekView.initialize(
            requireContext(),
            viewModel,
            appointmentInfo
        )

        appointmentSchedulerView.buttonClose.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(view: View?) {
                    closeScheduler()
                }
            }
        )

        appointmentSchedulerView.buttonConfirm.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(view: View?) {
                    // Confirming with nothing selected still closes, without calling onConfirm.
                    viewModel.selectedSlot().value?.let { slot ->
                        AppLogger.info(
                            TAG,
                            "Consumer confirmed appointment: $slot"
                        )

                        appointmentInfo?.let {
                            it.callback()?.onAppointmentConfirmed(slot)
                        }
                    }

                    closeScheduler()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created first because closeScheduler, the observers and initViews all go
        // through getBinding.
        binding = AppointmentSchedulerBinding.inflate(inflater, container, false)

        // Set up the callback information
        appointmentInfo = arguments?.getParcelable<LPAppointmentInfo>(
            "LPAppointmentInitInfo"
        )

        // There's no info mapped, so just close the scheduler -- there's no point.
        if(null == appointmentInfo) {
            // On this path viewModel and appointmentListAdapter stay unset lateinit properties, so
            // nothing may touch them.
            AppLogger.error(
                TAG,
                "LPAppointmentInfo is null. Closing Appointment Scheduler"
            )

            closeScheduler()
        }
        else {
            // The !! holds because this branch runs only after the null check above.
            viewModelFactory = AppointmentViewModelFactory(appointmentInfo!!)

            // get the view model
            viewModel = ViewModelProvider(this, viewModelFactory!!)
                .get(AppointmentViewModel::class.java)

            appointmentListAdapter = SlotAdapter(appointmentInfo!!)

            // attach the adapter to the recycler view
            getBinding().appointmentList.run {
                adapter = appointmentListAdapter
            }

            // add a divider between the items in the list for readability
            getBinding().appointmentList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            // The observers need the viewModel and the adapter to be assigned first.
            addViewModelObservers()

            initViews()
        }


        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until the next onCreateView.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The lock is reapplied on every start, but the original orientation is captured only the
        // first time. Without appointment info the scheduler has already closed, so nothing is locked.
        if(null != appointmentInfo) {
            holdCurrentOrientation()
        }
    }
}
