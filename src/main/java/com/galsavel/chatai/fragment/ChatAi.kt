/*
 * Fragment whose lists can be filled before or after its views exist. setCategories and
 * setCharacters store the list in a field and redraw, and onViewCreated draws whatever is stored,
 * so either order of calls ends with the latest lists shown. Each redraw builds a new adapter over
 * the stored list rather than updating the old one. Taps on the settings, ask box and see-all
 * views start activities, or ask the host activity to switch tabs when it implements
 * FragmentCommunicationListener.
 */
package com.galsavel.chatai.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.CharacterPreviewActivity
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.activity.SettingActivity
import com.galsavel.chatai.adapter.CategoryAdapter
import com.galsavel.chatai.adapter.CharacterHomeAdapter
import com.galsavel.chatai.adapter.OnItemClickCharacterListener
import com.galsavel.chatai.model.Category
import com.galsavel.chatai.model.CharacterModel

/**
 * The Chat tab: a box that starts a new chat, the assistant categories and the characters. The
 * host hands the lists in through setCategories and setCharacters; taps on them go back to the
 * host as FragmentCommunicationListener requests or open the character's preview.
 */
class ChatAi : Fragment(), OnItemClickCharacterListener {

    /**
     * Both lists start empty, so a view drawn before the host calls the setters shows empty lists
     * instead of failing.
     */
    private var categories: List<Category> = emptyList()
    private var characters: List<CharacterModel> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvName).setText(R.string.chat)
        view.findViewById<View>(R.id.btnSetting).setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        view.findViewById<View>(R.id.askAiNowTextView).setOnClickListener {
            // ChatActivity gets type "New" here, while History opens it with "History" plus the
            // stored conversation's keys.
            startActivity(Intent(requireContext(), ChatActivity::class.java).putExtra("type", "New"))
        }
        // When the host activity does not implement FragmentCommunicationListener, the cast yields
        // null and the tap does nothing.
        view.findViewById<View>(R.id.txtAllCharacter).setOnClickListener {
            (activity as? FragmentCommunicationListener)?.navigateToFragment(R.id.character)
        }
        // Categories scroll vertically; characters scroll in a horizontal row.
        view.findViewById<RecyclerView>(R.id.rv_category_start).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.categories_recyclerview).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        showCategories()
        showCharacters()
    }

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        showCategories()
    }

    fun setCharacters(characters: List<CharacterModel>) {
        this.characters = characters
        showCharacters()
    }

    private fun showCategories() {
        // The view is null before onCreateView and after onDestroyView, so the list is only kept
        // in the field and drawn later by onViewCreated.
        val list = view?.findViewById<RecyclerView>(R.id.rv_category_start) ?: return
        list.adapter = CategoryAdapter(requireContext(), categories) { category, position ->
            (activity as? FragmentCommunicationListener)?.navigateToAiAssistantsWithCategory(category, position)
        }
    }

    private fun showCharacters() {
        val list = view?.findViewById<RecyclerView>(R.id.categories_recyclerview) ?: return
        // This fragment is passed as the click listener, so a tapped character lands in
        // onItemClick.
        list.adapter = CharacterHomeAdapter(requireContext(), characters, this)
    }

    /** Same as a tap in the Characters tab: the character's preview screen. */
    override fun onItemClick(character: CharacterModel, position: Int) {
        val intent = Intent(requireContext(), CharacterPreviewActivity::class.java)
        intent.putExtra("character_id", character.id)
        intent.putExtra("character_name", character.name)
        intent.putExtra("character_picture", character.picture)
        intent.putExtra("character_description", character.description)
        intent.putExtra("character_question", character.question)
        // The animated value is put as a Gson JSON string, while the other fields are put as they
        // are.
        intent.putExtra("character_animated", Gson().toJson(character.animated))
        startActivity(intent)
    }
}
