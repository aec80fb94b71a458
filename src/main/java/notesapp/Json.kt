/*
 * Holds a fixed JSON catalog of background images as one string constant. The top level has an
 * image base address and a categories array. Each category carries an index, an ID, a display
 * name, an icon and premium, ad-type and new flags, plus an images array. Each image repeats those
 * flags, adds a dark flag, and gives its url and thumbnail as relative paths. Nothing here parses
 * or checks the text, so its keys and value types are only a contract with whatever code reads it.
 */
package notesapp

/**
 * This is a raw string with no trimIndent, so the value begins with a newline and indentation
 * before the opening brace, which JSON allows as whitespace. Because it is const, it must stay
 * free of templates: a dollar sign followed by a name or a brace would be read as interpolation.
 * Array order is not index order: categories appear with categoryIndex 3, 1, 0, 5, 6, 2, so code
 * that wants that ordering must sort by the field rather than rely on position. adType takes the
 * values none, rewarded and interstitial. A category's flags can differ from its images' flags:
 * Gradients is rewarded while its second image is none.
 */
const val JSON = """
    {
  "imageBaseUrl": "https://images.example/img/notes/",
  "categories": [
    {
      "categoryIndex": 3,
      "categoryID": "cat001",
      "categoryName": "Dark",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": false,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg001",
          "name": "1",
          "url": "Dark/1.png",
          "thumbnail": "Dark/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 1,
          "id": "bg002",
          "name": "2",
          "url": "Dark/2.png",
          "thumbnail": "Dark/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 2,
          "id": "bg003",
          "name": "3",
          "url": "Dark/3.png",
          "thumbnail": "Dark/Thumbnails/T3.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 3,
          "id": "bg004",
          "name": "4",
          "url": "Dark/4.png",
          "thumbnail": "Dark/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 4,
          "id": "bg005",
          "name": "5",
          "url": "Dark/5.png",
          "thumbnail": "Dark/Thumbnails/T5.png",
          "isPremium": false,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 5,
          "id": "bg006",
          "name": "6",
          "url": "Dark/6.png",
          "thumbnail": "Dark/Thumbnails/T6.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        }
      ]
    },
    {
      "categoryIndex": 1,
      "categoryID": "cat002",
      "categoryName": "Gradients",
      "icon": "",
      "isPremium": false,
      "adType": "rewarded",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg007",
          "name": "1",
          "url": "Gradients/1.png",
          "thumbnail": "Gradients/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg008",
          "name": "2",
          "url": "Gradients/2.png",
          "thumbnail": "Gradients/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg009",
          "name": "3",
          "url": "Gradients/3.png",
          "thumbnail": "Gradients/Thumbnails/T3.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg0010",
          "name": "4",
          "url": "Gradients/4.png",
          "thumbnail": "Gradients/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg011",
          "name": "5",
          "url": "Gradients/5.png",
          "thumbnail": "Gradients/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 0,
      "categoryID": "cat003",
      "categoryName": "Grid",
      "icon": "",
      "isPremium": false,
      "adType": "interstitial",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg012",
          "name": "1",
          "url": "Grid/1.png",
          "thumbnail": "Grid/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "interstitial",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg013",
          "name": "2",
          "url": "Grid/2.png",
          "thumbnail": "Grid/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg014",
          "name": "3",
          "url": "Grid/3.png",
          "thumbnail": "Grid/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "interstitial",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg015",
          "name": "4",
          "url": "Grid/4.png",
          "thumbnail": "Grid/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg016",
          "name": "5",
          "url": "Grid/5.png",
          "thumbnail": "Grid/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg017",
          "name": "6",
          "url": "Grid/6.png",
          "thumbnail": "Grid/Thumbnails/T6.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 5,
      "categoryID": "cat004",
      "categoryName": "Life",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg018",
          "name": "1",
          "url": "life/1.png",
          "thumbnail": "life/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg019",
          "name": "2",
          "url": "life/2.png",
          "thumbnail": "life/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg020",
          "name": "3",
          "url": "life/3.png",
          "thumbnail": "life/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg021",
          "name": "4",
          "url": "life/4.png",
          "thumbnail": "life/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg022",
          "name": "5",
          "url": "life/5.png",
          "thumbnail": "life/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 6,
      "categoryID": "cat005",
      "categoryName": "Nature",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg023",
          "name": "1",
          "url": "nature/1.png",
          "thumbnail": "nature/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 1,
          "id": "bg024",
          "name": "2",
          "url": "nature/2.png",
          "thumbnail": "nature/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 2,
          "id": "bg025",
          "name": "3",
          "url": "nature/3.png",
          "thumbnail": "nature/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 3,
          "id": "bg026",
          "name": "4",
          "url": "nature/4.png",
          "thumbnail": "nature/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg027",
          "name": "5",
          "url": "nature/5.png",
          "thumbnail": "nature/Thumbnails/T5.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 5,
          "id": "bg028",
          "name": "6",
          "url": "nature/6.png",
          "thumbnail": "nature/Thumbnails/T6.png",
           "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 6,
          "id": "bg029",
          "name": "7",
          "url": "nature/7.png",
          "thumbnail": "nature/Thumbnails/T7.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 7,
          "id": "bg030",
          "name": "8",
          "url": "nature/8.png",
          "thumbnail": "nature/Thumbnails/T8.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 8,
          "id": "bg031",
          "name": "9",
          "url": "nature/9.png",
          "thumbnail": "nature/Thumbnails/T9.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 9,
          "id": "bg032",
          "name": "10",
          "url": "nature/10.png",
          "thumbnail": "nature/Thumbnails/T10.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 10,
          "id": "bg033",
          "name": "11",
          "url": "nature/11.png",
          "thumbnail": "nature/Thumbnails/T11.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 11,
          "id": "bg034",
          "name": "12",
          "url": "nature/12.png",
          "thumbnail": "nature/Thumbnails/T12.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        }
      ]
    },
    {
      "categoryIndex": 2,
      "categoryID": "cat006",
      "categoryName": "Patterns",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg035",
          "name": "1",
          "url": "patterns/1.png",
          "thumbnail": "patterns/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg036",
          "name": "2",
          "url": "patterns/2.png",
          "thumbnail": "patterns/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
         "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg037",
          "name": "3",
          "url": "patterns/3.png",
          "thumbnail": "patterns/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
           "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg038",
          "name": "4",
          "url": "patterns/4.png",
          "thumbnail": "patterns/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg039",
          "name": "5",
          "url": "patterns/5.png",
          "thumbnail": "patterns/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        }
      ]
    }
  ]
}

"""
