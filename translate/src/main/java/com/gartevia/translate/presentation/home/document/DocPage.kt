/*
 * Builds the document tab as one scrolling list backed by DocViewModel. The list holds a title, a
 * row with the source and target languages (each opens the language route), a card whose button
 * opens the system document picker, and, when documents exist, a history header with one row per
 * stored document. A picked file goes through the view model's import and then opens
 * "document?id=<id>", the same route a history row uses. Deleting a row goes straight to the view
 * model without asking for confirmation. LanguageText and DocumentItem are private layout helpers.
 */
package com.gartevia.translate.presentation.home.document

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translate.R
import com.gartevia.translate.data.vo.DocumentVO
import com.gartevia.translate.data.vo.LanguageVO

/**
 * The document tab: the document language pair, the file picker and the list of imported
 * documents; a picked or listed document opens the document screen.
 */
@Composable
fun DocPage(navController: NavController) {
    // The view model outlives recomposition, so its collectors and lists carry over while the page
    // is redrawn.
    val viewModel: DocViewModel = hiltViewModel()
    val context = LocalContext.current

    // The inited check stops a second set of collectors from starting when the page re-enters
    // composition while the view model is still alive.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init()
        }
    }

    // The launcher has to be registered during composition, so it is remembered here and launched
    // later from the button. A cancelled pick returns null and does nothing; a successful import
    // navigates with the new row's id.
    val pickDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            viewModel.importDocument(context, uri) { id -> navController.navigate("document?id=$id") }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = PaddingValues(start = 18.dp, end = 18.dp, top = 60.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        item {
            Text(
                text = stringResource(id = R.string.doc_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
        item {
            // A stacked layout of two equal-weight halves, so the two language names get the same
            // width whatever their length.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .padding(vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The route is built with format. The source side gives "language?isFrom=1&type=3"
                // and the target side below gives isFrom=0 with the same type, which is passed on
                // as it stands.
                LanguageText(
                    modifier = Modifier.weight(1f),
                    language = viewModel.languageFrom,
                    onClick = { navController.navigate("language?isFrom=%d&type=%d".format(1, 3)) }
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_language_arrow_right),
                    contentDescription = "to",
                    tint = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(24.dp)
                )
                LanguageText(
                    modifier = Modifier.weight(1f),
                    language = viewModel.languageTo,
                    onClick = { navController.navigate("language?isFrom=%d&type=%d".format(0, 3)) }
                )
            }
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(36.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_doc),
                    contentDescription = "document",
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(48.dp)
                )
                Text(
                    text = stringResource(id = R.string.doc_hint),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The timestamp is stored before launch, so it is already set when the app goes to
                // the background for the picker. The MIME filter offers only PDFs here, though
                // DocumentItem also draws other extensions.
                Button(
                    modifier = Modifier.height(54.dp),
                    onClick = {
                        viewModel.onPickerOpened()
                        pickDocument.launch(arrayOf("application/pdf"))
                    }
                ) {
                    Text(text = stringResource(id = R.string.doc_select_action))
                }
            }
        }
        // The history header and its rows appear together, only when at least one document exists.
        if (viewModel.documentList.isNotEmpty()) {
            item {
                Text(
                    text = stringResource(id = R.string.doc_history),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Items are keyed by document id, so a deleted row leaves the list without disturbing
            // the rows around it.
            items(viewModel.documentList, key = { it.id }) { document ->
                DocumentItem(
                    document = document,
                    onClick = { navController.navigate("document?id=${document.id}") },
                    onDelete = { viewModel.deleteDocument(document) }
                )
            }
        }
    }
}

/**
 * A clickable, centred, single-line language name. An empty regional name falls back to the plain
 * name, as on the chat tab.
 */
@Composable
private fun LanguageText(modifier: Modifier, language: LanguageVO, onClick: () -> Unit) {
    Text(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        text = language.nameInCurrentRegion.ifEmpty { language.name },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center
    )
}

/**
 * A history row: the whole row opens the document, and the trailing icon has its own click target
 * for deleting it.
 */
@Composable
private fun DocumentItem(document: DocumentVO, onClick: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(onClick = onClick)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only an exact "pdf" postfix gets the PDF icon. Any other postfix, including an empty
        // one, gets the DOCX icon.
        Icon(
            painter = painterResource(id = if (document.postfix == "pdf") R.drawable.ic_pdf else R.drawable.ic_docx),
            contentDescription = document.postfix,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(36.dp)
        )
        Spacer(modifier = Modifier.size(12.dp))
        // The name and extension are joined back together. For example, displayName "report" with
        // postfix "pdf" shows "report.pdf".
        Text(
            modifier = Modifier.weight(1f),
            text = "${document.displayName}.${document.postfix}",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_mode_delete),
            contentDescription = "delete",
            tint = MaterialTheme.colorScheme.outline,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable(onClick = onDelete)
                .padding(6.dp)
        )
    }
}
