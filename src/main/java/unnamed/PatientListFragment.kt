/*
 * Shows a paged list of patients loaded through PatientViewModel, with pull-to-refresh and
 * load-more. observeAndLoad subscribes to the view model's patientInfo and asks for the first
 * page; each reply goes to showPatients, which passes the records to AdapterUtil with the current
 * page numbers and switches between the list and the no-data view. pageNumber is shared state:
 * load-more raises it before asking, refresh sets it back to 1, and showPatients reads it to
 * decide how to treat the reply.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galtarel.patient.R
import com.galtarel.patient.entity.response.PatientInfoDTO
import com.galtarel.patient.viewmodel.PatientViewModel

@Route(path = "/patient/PatientFragment")
class PatientListFragment : BaseLayoutFragment(R.layout.patient_fragment_patient) {
    /**
     * Page that the next request asks for and that the latest reply is taken to belong to; it
     * starts at 1 so the first load is page one.
     */
    private var pageNumber: Int = 1
    private var pageSize: Int = 20

    private val viewModel by lazy {
        ViewModelProvider(this)[PatientViewModel::class.java]
    }
    private val adapter: PatientRecordsAdapter by lazy { PatientRecordsAdapter() }

    private fun onPatientInfo(dto: PatientInfoDTO?) {
        showPatients(dto)
    }

    private fun onLoadMore() {
        // Raised before the request so that, when the reply arrives, showPatients sees the page it
        // asked for, e.g. 1 becomes 2 on the first load-more.
        pageNumber++
        loadPatients()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 lets showPatients treat the reply as a fresh first page, so an
        // empty reply shows the no-data view.
        pageNumber = 1
        loadPatients()
    }

    private fun loadPatients() {
        // The third argument is always an empty string from this screen.
        viewModel.patientInfoByDoctorId(pageNumber, pageSize, "")
    }

    private fun showPatients(dto: PatientInfoDTO?) {
        dto?.apply {
            // Runs only for a non-null reply, so a null reply leaves the adapter's rows as they
            // are.
            AdapterUtil.setData(adapter, dto.records, pageNumber, pageSize)
        }
        // A null response or an empty record list on the first page shows the no-data view instead
        // of the list; an empty load-more page keeps the rows already loaded.
        if (pageNumber > 1 || (dto?.records != null && !dto.records.isEmpty())) {
            view!!.findViewById<View>(R.id.rvPatient).show()
            view!!.findViewById<View>(R.id.clNodata).hide()
        } else {
            view!!.findViewById<View>(R.id.rvPatient).hide()
            view!!.findViewById<View>(R.id.clNodata).show()
        }
        (view!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
    }

    override fun observeAndLoad() {
        viewModel.patientInfo.observe(this) {
            onPatientInfo(it)
        }

        // The first page is requested only after the observer is registered in the line above.
        loadPatients()
    }

    override fun initView() {
        view!!.findViewById<View>(R.id.llSearch).onClick {
            ARouter.getInstance().build("/patient/SearchPatientActivity").navigation()
        }

        view!!.findViewById<RecyclerView>(R.id.rvPatient) .layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener { ad: BaseItemAdapter<*, *>, view: View, position: Int ->
            onItemClick(ad, view, position)
        }
        view!!.findViewById<RecyclerView>(R.id.rvPatient) .adapter = adapter
        // Reaching the end of the list calls onLoadMore, which asks for the following page.
        AdapterUtil.onLoadMore(adapter) { onLoadMore() }
        (view!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(context))
        (view!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).setEnableRefresh(true)
        (view!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshListener(this::onRefresh)
    }

    // Item clicks are not handled.
    private fun onItemClick(adapter: BaseItemAdapter<*, *>, item: View, position: Int) {
    }

}
