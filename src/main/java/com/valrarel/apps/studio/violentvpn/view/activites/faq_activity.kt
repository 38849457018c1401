/*
 * Shows an FAQ list from two string arrays, faq_questions and faq_answers, matched by index. Row i
 * shows question i and answer i. An anonymous adapter inflates an
 * ExpansionPanelRecyclerCellBinding per row, and a tap on the question text toggles the row's
 * expansion layout and rotates its indicator. The row count comes from the questions array, so the
 * answers array needs at least as many entries.
 */
package com.valrarel.apps.studio.violentvpn.view.activites

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrarel.apps.studio.violentvpn.R
import com.valrarel.apps.studio.violentvpn.databinding.ExpansionPanelRecyclerCellBinding

/**
 * The FAQ: a list of questions whose answers open and close with a tap on the question.
 */
class faq_activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        val questions = resources.getStringArray(R.array.faq_questions)
        val answers = resources.getStringArray(R.array.faq_answers)
        val list = findViewById<RecyclerView>(R.id.faq_list)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter captures both arrays from onCreate, so they are read once when the activity
        // is created.
        list.adapter = object : RecyclerView.Adapter<CellHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CellHolder(ExpansionPanelRecyclerCellBinding.inflate(layoutInflater, parent, false))

            // The click listener is set again on every bind, because holders are reused for other
            // positions.
            override fun onBindViewHolder(holder: CellHolder, position: Int) {
                val cell = holder.binding
                cell.questionText.text = questions[position]
                cell.answerText.text = answers[position]
                cell.questionText.setOnClickListener {
                    cell.expansionLayout.toggle(true)
                    // Reads isExpanded right after the toggle: 90 degrees when expanded, 0 when
                    // collapsed.
                    cell.headerIndicator.rotation = if (cell.expansionLayout.isExpanded) 90f else 0f
                }
            }

            // Only the question array is counted. If answers is shorter, binding a row past its
            // end throws.
            override fun getItemCount() = questions.size
        }
    }

    /**
     * Keeps the generated binding so binding reaches the cell's views without findViewById.
     */
    class CellHolder(val binding: ExpansionPanelRecyclerCellBinding) : RecyclerView.ViewHolder(binding.root)
}
