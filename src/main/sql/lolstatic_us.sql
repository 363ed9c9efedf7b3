-- The bundled English database (assets/lolstatic_us.mp3), built by
--   sqlite3 target/assets/lolstatic_us.mp3 < src/main/sql/lolstatic_us.sql
-- The code reads SELECT * rows by ordinal, so every column order below is the order the DTOs read:
--   champion        DTO.Champion.ChampionDB (_id .. spellBlockPerLevel)
--   champion_tag    Champion join (tag_i, tag); tag must be a DTO.Champion.ChampionTag name
--   champion_tip    DTO.Tip.TipsDB; per champion the allyTip rows come before the enemyTip rows
--   image_*         DTO.Image.ImageDB; sprite "x.png" is drawable x, cells are 48x48
--   skin            DTO.SkinItem.SkinsDB; card drawable is <champId lower-cased>_<num>
--   spell_passive   DTO.Spell.SpellPassiveDB
--   spell           DTO.Spell.COLUMN_SPELL (selected by name), i = 0..3
--   spell_cooldown / spell_cost / spell_range: level 1..maxRank
--   spell_effect    j 0..maxRank-1 (joined on level = j + 1), i from 1 ({{ eN }} reads effectBurn i = N)
--   spell_vars      DTO.Spell.SpellVarsDB ({{ aN }} reads coeff of varKey aN; brackets are stripped)

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE champion (
  _id INTEGER PRIMARY KEY, champId TEXT NOT NULL UNIQUE, champKey TEXT,
  active INTEGER, botEnabled INTEGER, botMmEnabled INTEGER, rankedPlayEnabled INTEGER, freeToPlay INTEGER,
  costIp INTEGER, costRp INTEGER,
  attackRank INTEGER, defenseRank INTEGER, magicRank INTEGER, difficultyRank INTEGER,
  name TEXT, title TEXT, blurb TEXT, lore TEXT, parType TEXT,
  armor REAL, armorPerLevel REAL, attackDamage REAL, attackDamagePerLevel REAL, attackRange REAL,
  attackSpeedOffset REAL, attackSpeedPerLevel REAL, crit REAL, critPerLevel REAL,
  hp REAL, hpPerLevel REAL, hpRegen REAL, hpRegenPerLevel REAL, moveSpeed REAL,
  mp REAL, mpPerLevel REAL, mpRegen REAL, mpRegenPerLevel REAL, spellBlock REAL, spellBlockPerLevel REAL);

CREATE TABLE champion_tag (champId TEXT, i INTEGER, tag TEXT);

CREATE TABLE champion_tip (_id INTEGER PRIMARY KEY, champId TEXT, type TEXT, i INTEGER, value TEXT);

CREATE TABLE image_champion (_id INTEGER PRIMARY KEY, champId TEXT, full TEXT, sprite TEXT, imageGroup TEXT,
  width INTEGER, height INTEGER, x INTEGER, y INTEGER);
CREATE TABLE image_passive (_id INTEGER PRIMARY KEY, champId TEXT, full TEXT, sprite TEXT, imageGroup TEXT,
  width INTEGER, height INTEGER, x INTEGER, y INTEGER);
CREATE TABLE image_spell (_id INTEGER PRIMARY KEY, spellId TEXT, full TEXT, sprite TEXT, imageGroup TEXT,
  width INTEGER, height INTEGER, x INTEGER, y INTEGER);

CREATE TABLE skin (_id INTEGER PRIMARY KEY, skinId INTEGER, champId TEXT, costRp INTEGER, name TEXT, num INTEGER);

CREATE TABLE spell_passive (_id INTEGER PRIMARY KEY, champId TEXT, name TEXT, description TEXT);

CREATE TABLE spell (spellId TEXT PRIMARY KEY, champId TEXT, i INTEGER, name TEXT, description TEXT, toolTip TEXT,
  resource TEXT, cooldownBurn TEXT, costBurn TEXT, costType TEXT, maxRank INTEGER, rangeBurn TEXT);

CREATE TABLE spell_cooldown (spellId TEXT, level INTEGER, value INTEGER);
CREATE TABLE spell_cost (spellId TEXT, level INTEGER, value INTEGER);
CREATE TABLE spell_range (spellId TEXT, level INTEGER, value INTEGER);
CREATE TABLE spell_effect (spellId TEXT, i INTEGER, j INTEGER, value INTEGER);
CREATE TABLE spell_effectBurn (spellId TEXT, i INTEGER, value TEXT);
CREATE TABLE spell_vars (_id INTEGER PRIMARY KEY, spellId TEXT, link TEXT, varKey TEXT, dyn TEXT, coeff TEXT);

-- Champions: names sort Ahri < Ashe < Garen, IP sorts Ashe < Garen < Ahri, RP sorts Garen < Ashe < Ahri.
INSERT INTO champion VALUES (1, 'Ahri', '103', 1, 1, 1, 1, 0, 3150, 790, 3, 4, 8, 5,
  'Ahri', 'the Spirit Fox',
  'A fox spirit who walks among people and hides her nature.',
  'Ahri was born a fox in the northern woods. She took a human shape to learn about the world, and now roams it looking for answers about herself.',
  'MP', 20.88, 3.5, 53.04, 3.0, 550, -0.065, 2.0, 0, 0, 514.4, 80, 6.505, 0.6, 330, 334, 50, 6.0, 0.8, 30, 0);
INSERT INTO champion VALUES (2, 'Ashe', '22', 1, 1, 1, 1, 0, 450, 585, 7, 3, 2, 4,
  'Ashe', 'the Ice Bow',
  'A queen of the cold north who leads her tribe with a bow of ice.',
  'Ashe grew up hearing tales of an old queen. She found an ice bow in the snow and now uses it to bring the scattered tribes of the north together.',
  'MP', 21.212, 3.4, 51.088, 2.85, 600, -0.05, 3.33, 0, 0, 527.72, 79, 5.42, 0.55, 325, 231.8, 35, 6.972, 0.4, 30, 0);
INSERT INTO champion VALUES (3, 'Garen', '86', 1, 1, 1, 1, 1, 1350, 260, 7, 10, 1, 5,
  'Garen', 'the Steel Soldier',
  'A proud soldier who guards his kingdom with a great sword.',
  'Garen joined the army young and never left it. He leads the front line with his sword raised and trusts his comrades with his life.',
  'None', 27.536, 3.0, 57.88, 4.5, 125, -0.0125, 2.9, 0, 0, 616.28, 84.25, 7.84, 0.5, 340, 0, 0, 0, 0, 32.1, 1.25);

INSERT INTO champion_tag VALUES ('Ahri', 0, 'Mage');
INSERT INTO champion_tag VALUES ('Ahri', 1, 'Assassin');
INSERT INTO champion_tag VALUES ('Ashe', 0, 'Marksman');
INSERT INTO champion_tag VALUES ('Ashe', 1, 'Support');
INSERT INTO champion_tag VALUES ('Garen', 0, 'Fighter');
INSERT INTO champion_tag VALUES ('Garen', 1, 'Tank');

INSERT INTO champion_tip VALUES (1, 'Ahri', 'allyTip', 0, 'Use Charm first, then follow with your other spells.');
INSERT INTO champion_tip VALUES (2, 'Ahri', 'allyTip', 1, 'Spirit Rush can carry you out of a bad fight.');
INSERT INTO champion_tip VALUES (3, 'Ahri', 'enemyTip', 0, 'Stay behind minions so Charm cannot reach you.');
INSERT INTO champion_tip VALUES (4, 'Ahri', 'enemyTip', 1, 'Ahri is weak once her ultimate is spent.');
INSERT INTO champion_tip VALUES (5, 'Ashe', 'allyTip', 0, 'Keep your distance and let the slow do its work.');
INSERT INTO champion_tip VALUES (6, 'Ashe', 'allyTip', 1, 'Send a hawk into brush before walking in.');
INSERT INTO champion_tip VALUES (7, 'Ashe', 'enemyTip', 0, 'Ashe has no dash, so close the gap quickly.');
INSERT INTO champion_tip VALUES (8, 'Ashe', 'enemyTip', 1, 'Watch for the crystal arrow from far away.');
INSERT INTO champion_tip VALUES (9, 'Garen', 'allyTip', 0, 'Step out of combat to let your health come back.');
INSERT INTO champion_tip VALUES (10, 'Garen', 'allyTip', 1, 'Save your ultimate for a foe at low health.');
INSERT INTO champion_tip VALUES (11, 'Garen', 'enemyTip', 0, 'Keep hitting Garen to stop his regeneration.');
INSERT INTO champion_tip VALUES (12, 'Garen', 'enemyTip', 1, 'Slows and kiting beat his short reach.');

INSERT INTO image_champion VALUES (1, 'Ahri', 'Ahri.png', 'champion0.png', 'champion', 48, 48, 0, 0);
INSERT INTO image_champion VALUES (2, 'Ashe', 'Ashe.png', 'champion0.png', 'champion', 48, 48, 48, 0);
INSERT INTO image_champion VALUES (3, 'Garen', 'Garen.png', 'champion0.png', 'champion', 48, 48, 96, 0);

INSERT INTO image_passive VALUES (1, 'Ahri', 'Ahri_SoulEater.png', 'passive0.png', 'passive', 48, 48, 0, 0);
INSERT INTO image_passive VALUES (2, 'Ashe', 'Ashe_P.png', 'passive0.png', 'passive', 48, 48, 48, 0);
INSERT INTO image_passive VALUES (3, 'Garen', 'Garen_Passive.png', 'passive0.png', 'passive', 48, 48, 96, 0);

-- spell0.png: one row per champion, columns Q W E R.
INSERT INTO image_spell VALUES (1, 'AhriOrbofDeception', 'AhriOrbofDeception.png', 'spell0.png', 'spell', 48, 48, 0, 0);
INSERT INTO image_spell VALUES (2, 'AhriFoxFire', 'AhriFoxFire.png', 'spell0.png', 'spell', 48, 48, 48, 0);
INSERT INTO image_spell VALUES (3, 'AhriSeduce', 'AhriSeduce.png', 'spell0.png', 'spell', 48, 48, 96, 0);
INSERT INTO image_spell VALUES (4, 'AhriTumble', 'AhriTumble.png', 'spell0.png', 'spell', 48, 48, 144, 0);
INSERT INTO image_spell VALUES (5, 'AsheQ', 'AsheQ.png', 'spell0.png', 'spell', 48, 48, 0, 48);
INSERT INTO image_spell VALUES (6, 'Volley', 'Volley.png', 'spell0.png', 'spell', 48, 48, 48, 48);
INSERT INTO image_spell VALUES (7, 'AsheSpiritOfTheHawk', 'AsheSpiritOfTheHawk.png', 'spell0.png', 'spell', 48, 48, 96, 48);
INSERT INTO image_spell VALUES (8, 'EnchantedCrystalArrow', 'EnchantedCrystalArrow.png', 'spell0.png', 'spell', 48, 48, 144, 48);
INSERT INTO image_spell VALUES (9, 'GarenQ', 'GarenQ.png', 'spell0.png', 'spell', 48, 48, 0, 96);
INSERT INTO image_spell VALUES (10, 'GarenW', 'GarenW.png', 'spell0.png', 'spell', 48, 48, 48, 96);
INSERT INTO image_spell VALUES (11, 'GarenE', 'GarenE.png', 'spell0.png', 'spell', 48, 48, 96, 96);
INSERT INTO image_spell VALUES (12, 'GarenR', 'GarenR.png', 'spell0.png', 'spell', 48, 48, 144, 96);

INSERT INTO skin VALUES (1, 103000, 'Ahri', 0, 'default', 0);
INSERT INTO skin VALUES (2, 103001, 'Ahri', 975, 'Dynasty Ahri', 1);
INSERT INTO skin VALUES (3, 103002, 'Ahri', 750, 'Midnight Ahri', 2);
INSERT INTO skin VALUES (4, 22000, 'Ashe', 0, 'default', 0);
INSERT INTO skin VALUES (5, 22001, 'Ashe', 520, 'Freljord Ashe', 1);
INSERT INTO skin VALUES (6, 22002, 'Ashe', 520, 'Sherwood Forest Ashe', 2);
INSERT INTO skin VALUES (7, 86000, 'Garen', 0, 'default', 0);
INSERT INTO skin VALUES (8, 86001, 'Garen', 750, 'Sanguine Garen', 1);
INSERT INTO skin VALUES (9, 86002, 'Garen', 520, 'Desert Trooper Garen', 2);

INSERT INTO spell_passive VALUES (1, 'Ahri', 'Essence Theft', 'Each spell hit gathers essence; with enough, Ahri heals on her next hits.');
INSERT INTO spell_passive VALUES (2, 'Ashe', 'Frost Shot', 'Ashe''s attacks slow the target for a short time.');
INSERT INTO spell_passive VALUES (3, 'Garen', 'Perseverance', 'Out of combat for a while, Garen regains health quickly.');

-- Ahri: cost placeholder in resource, two effects on W and R.
INSERT INTO spell VALUES ('AhriOrbofDeception', 'Ahri', 0, 'Orb of Deception',
  'Ahri throws an orb that hits on the way out and on the way back.',
  'Deals &lt;span class=&quot;colorFF9900&quot;&gt;{{ e1 }} (+{{ a1 }})&lt;/span&gt; magic damage out and back.',
  '{{ cost }} Mana', '7', '65/70/75/80/85', 'Mana', 5, '880');
INSERT INTO spell VALUES ('AhriFoxFire', 'Ahri', 1, 'Fox-Fire',
  'Ahri calls fox-fires that seek out nearby enemies.',
  'Releases {{ e2 }} fires, each dealing {{ e1 }} (+{{ a1 }}) magic damage.',
  '{{ cost }} Mana', '9/8/7/6/5', '50', 'Mana', 5, '700');
INSERT INTO spell VALUES ('AhriSeduce', 'Ahri', 2, 'Charm',
  'Ahri blows a kiss that draws the first enemy hit toward her.',
  'The kiss deals {{ e1 }} (+{{ a1 }}) magic damage and charms.',
  '{{ cost }} Mana', '12', '85', 'Mana', 5, '975');
INSERT INTO spell VALUES ('AhriTumble', 'Ahri', 3, 'Spirit Rush',
  'Ahri dashes and fires bolts at nearby enemies.',
  'Dash up to {{ e2 }} times, each dealing {{ e1 }} (+{{ a1 }}) magic damage.',
  '{{ cost }} Mana', '130/105/80', '100', 'Mana', 3, '450');

-- Ashe: cost placeholder inside a tooltip, a bracketed coefficient, a spell with no cost.
INSERT INTO spell VALUES ('AsheQ', 'Ashe', 0, 'Ranger''s Focus',
  'Ashe builds focus with her attacks, then fires a flurry.',
  'Gains {{ e1 }}% attack speed; arrows deal {{ a1 }} times attack damage. Costs {{ cost }} Mana.',
  '{{ cost }} Mana', '20', '50', 'Mana', 5, '600');
INSERT INTO spell VALUES ('Volley', 'Ashe', 1, 'Volley',
  'Ashe fires a fan of arrows.',
  'Fires {{ e2 }} arrows, each dealing {{ e1 }} (+{{ a1 }}) physical damage.',
  '{{ cost }} Mana', '18/15/12/9/6', '50', 'Mana', 5, '1200');
INSERT INTO spell VALUES ('AsheSpiritOfTheHawk', 'Ashe', 2, 'Hawkshot',
  'Ashe sends a hawk spirit to scout ahead.',
  'The hawk reveals the area it crosses for {{ e1 }} seconds.',
  'No Cost', '90/80/70/60/50', '0', 'No Cost', 5, '25000');
INSERT INTO spell VALUES ('EnchantedCrystalArrow', 'Ashe', 3, 'Enchanted Crystal Arrow',
  'Ashe shoots an arrow of ice across the map.',
  'Stuns the first champion hit and deals {{ e1 }} (+{{ a1 }}) magic damage.',
  '{{ cost }} Mana', '100/90/80', '100', 'Mana', 3, '25000');

-- Garen: no resource, so no cost placeholder.
INSERT INTO spell VALUES ('GarenQ', 'Garen', 0, 'Decisive Strike',
  'Garen speeds up and his next attack silences.',
  'Next attack deals {{ e1 }} (+{{ a1 }}) bonus physical damage.',
  'No Cost', '8', '0', 'No Cost', 5, '175');
INSERT INTO spell VALUES ('GarenW', 'Garen', 1, 'Courage',
  'Garen braces himself for a few seconds.',
  'Takes {{ e1 }}% less damage for {{ e2 }} seconds.',
  'No Cost', '24/23/22/21/20', '0', 'No Cost', 5, '175');
INSERT INTO spell VALUES ('GarenE', 'Garen', 2, 'Judgment',
  'Garen spins with his sword, striking all around him.',
  'Each spin deals {{ e1 }} (+{{ a1 }}) physical damage.',
  'No Cost', '9', '0', 'No Cost', 5, '325');
INSERT INTO spell VALUES ('GarenR', 'Garen', 3, 'Demacian Justice',
  'Garen brings his sword down on one enemy champion.',
  'Deals {{ e1 }} true damage plus {{ e2 }}% of missing health.',
  'No Cost', '120/100/80', '0', 'No Cost', 3, '400');

-- Per-level rows. Five ranks for Q/W/E, three for R.
INSERT INTO spell_cooldown VALUES
  ('AhriOrbofDeception',1,7),('AhriOrbofDeception',2,7),('AhriOrbofDeception',3,7),('AhriOrbofDeception',4,7),('AhriOrbofDeception',5,7),
  ('AhriFoxFire',1,9),('AhriFoxFire',2,8),('AhriFoxFire',3,7),('AhriFoxFire',4,6),('AhriFoxFire',5,5),
  ('AhriSeduce',1,12),('AhriSeduce',2,12),('AhriSeduce',3,12),('AhriSeduce',4,12),('AhriSeduce',5,12),
  ('AhriTumble',1,130),('AhriTumble',2,105),('AhriTumble',3,80),
  ('AsheQ',1,20),('AsheQ',2,20),('AsheQ',3,20),('AsheQ',4,20),('AsheQ',5,20),
  ('Volley',1,18),('Volley',2,15),('Volley',3,12),('Volley',4,9),('Volley',5,6),
  ('AsheSpiritOfTheHawk',1,90),('AsheSpiritOfTheHawk',2,80),('AsheSpiritOfTheHawk',3,70),('AsheSpiritOfTheHawk',4,60),('AsheSpiritOfTheHawk',5,50),
  ('EnchantedCrystalArrow',1,100),('EnchantedCrystalArrow',2,90),('EnchantedCrystalArrow',3,80),
  ('GarenQ',1,8),('GarenQ',2,8),('GarenQ',3,8),('GarenQ',4,8),('GarenQ',5,8),
  ('GarenW',1,24),('GarenW',2,23),('GarenW',3,22),('GarenW',4,21),('GarenW',5,20),
  ('GarenE',1,9),('GarenE',2,9),('GarenE',3,9),('GarenE',4,9),('GarenE',5,9),
  ('GarenR',1,120),('GarenR',2,100),('GarenR',3,80);

INSERT INTO spell_cost VALUES
  ('AhriOrbofDeception',1,65),('AhriOrbofDeception',2,70),('AhriOrbofDeception',3,75),('AhriOrbofDeception',4,80),('AhriOrbofDeception',5,85),
  ('AhriFoxFire',1,50),('AhriFoxFire',2,50),('AhriFoxFire',3,50),('AhriFoxFire',4,50),('AhriFoxFire',5,50),
  ('AhriSeduce',1,85),('AhriSeduce',2,85),('AhriSeduce',3,85),('AhriSeduce',4,85),('AhriSeduce',5,85),
  ('AhriTumble',1,100),('AhriTumble',2,100),('AhriTumble',3,100),
  ('AsheQ',1,50),('AsheQ',2,50),('AsheQ',3,50),('AsheQ',4,50),('AsheQ',5,50),
  ('Volley',1,50),('Volley',2,50),('Volley',3,50),('Volley',4,50),('Volley',5,50),
  ('AsheSpiritOfTheHawk',1,0),('AsheSpiritOfTheHawk',2,0),('AsheSpiritOfTheHawk',3,0),('AsheSpiritOfTheHawk',4,0),('AsheSpiritOfTheHawk',5,0),
  ('EnchantedCrystalArrow',1,100),('EnchantedCrystalArrow',2,100),('EnchantedCrystalArrow',3,100),
  ('GarenQ',1,0),('GarenQ',2,0),('GarenQ',3,0),('GarenQ',4,0),('GarenQ',5,0),
  ('GarenW',1,0),('GarenW',2,0),('GarenW',3,0),('GarenW',4,0),('GarenW',5,0),
  ('GarenE',1,0),('GarenE',2,0),('GarenE',3,0),('GarenE',4,0),('GarenE',5,0),
  ('GarenR',1,0),('GarenR',2,0),('GarenR',3,0);

INSERT INTO spell_range VALUES
  ('AhriOrbofDeception',1,880),('AhriOrbofDeception',2,880),('AhriOrbofDeception',3,880),('AhriOrbofDeception',4,880),('AhriOrbofDeception',5,880),
  ('AhriFoxFire',1,700),('AhriFoxFire',2,700),('AhriFoxFire',3,700),('AhriFoxFire',4,700),('AhriFoxFire',5,700),
  ('AhriSeduce',1,975),('AhriSeduce',2,975),('AhriSeduce',3,975),('AhriSeduce',4,975),('AhriSeduce',5,975),
  ('AhriTumble',1,450),('AhriTumble',2,450),('AhriTumble',3,450),
  ('AsheQ',1,600),('AsheQ',2,600),('AsheQ',3,600),('AsheQ',4,600),('AsheQ',5,600),
  ('Volley',1,1200),('Volley',2,1200),('Volley',3,1200),('Volley',4,1200),('Volley',5,1200),
  ('AsheSpiritOfTheHawk',1,25000),('AsheSpiritOfTheHawk',2,25000),('AsheSpiritOfTheHawk',3,25000),('AsheSpiritOfTheHawk',4,25000),('AsheSpiritOfTheHawk',5,25000),
  ('EnchantedCrystalArrow',1,25000),('EnchantedCrystalArrow',2,25000),('EnchantedCrystalArrow',3,25000),
  ('GarenQ',1,175),('GarenQ',2,175),('GarenQ',3,175),('GarenQ',4,175),('GarenQ',5,175),
  ('GarenW',1,175),('GarenW',2,175),('GarenW',3,175),('GarenW',4,175),('GarenW',5,175),
  ('GarenE',1,325),('GarenE',2,325),('GarenE',3,325),('GarenE',4,325),('GarenE',5,325),
  ('GarenR',1,400),('GarenR',2,400),('GarenR',3,400);

-- spell_effect (spellId, i, j, value): j is the rank minus one.
INSERT INTO spell_effect VALUES
  ('AhriOrbofDeception',1,0,40),('AhriOrbofDeception',1,1,65),('AhriOrbofDeception',1,2,90),('AhriOrbofDeception',1,3,115),('AhriOrbofDeception',1,4,140),
  ('AhriFoxFire',1,0,40),('AhriFoxFire',1,1,65),('AhriFoxFire',1,2,90),('AhriFoxFire',1,3,115),('AhriFoxFire',1,4,140),
  ('AhriFoxFire',2,0,3),('AhriFoxFire',2,1,3),('AhriFoxFire',2,2,3),('AhriFoxFire',2,3,3),('AhriFoxFire',2,4,3),
  ('AhriSeduce',1,0,60),('AhriSeduce',1,1,90),('AhriSeduce',1,2,120),('AhriSeduce',1,3,150),('AhriSeduce',1,4,180),
  ('AhriTumble',1,0,70),('AhriTumble',1,1,110),('AhriTumble',1,2,150),
  ('AhriTumble',2,0,3),('AhriTumble',2,1,3),('AhriTumble',2,2,3),
  ('AsheQ',1,0,20),('AsheQ',1,1,25),('AsheQ',1,2,30),('AsheQ',1,3,35),('AsheQ',1,4,40),
  ('Volley',1,0,20),('Volley',1,1,35),('Volley',1,2,50),('Volley',1,3,65),('Volley',1,4,80),
  ('Volley',2,0,7),('Volley',2,1,8),('Volley',2,2,9),('Volley',2,3,10),('Volley',2,4,11),
  ('AsheSpiritOfTheHawk',1,0,5),('AsheSpiritOfTheHawk',1,1,5),('AsheSpiritOfTheHawk',1,2,5),('AsheSpiritOfTheHawk',1,3,5),('AsheSpiritOfTheHawk',1,4,5),
  ('EnchantedCrystalArrow',1,0,200),('EnchantedCrystalArrow',1,1,400),('EnchantedCrystalArrow',1,2,600),
  ('GarenQ',1,0,30),('GarenQ',1,1,55),('GarenQ',1,2,80),('GarenQ',1,3,105),('GarenQ',1,4,130),
  ('GarenW',1,0,30),('GarenW',1,1,30),('GarenW',1,2,30),('GarenW',1,3,30),('GarenW',1,4,30),
  ('GarenW',2,0,2),('GarenW',2,1,3),('GarenW',2,2,4),('GarenW',2,3,5),('GarenW',2,4,6),
  ('GarenE',1,0,14),('GarenE',1,1,18),('GarenE',1,2,22),('GarenE',1,3,26),('GarenE',1,4,30),
  ('GarenR',1,0,175),('GarenR',1,1,350),('GarenR',1,2,525),
  ('GarenR',2,0,28),('GarenR',2,1,33),('GarenR',2,2,40);

INSERT INTO spell_effectBurn VALUES
  ('AhriOrbofDeception',1,'40/65/90/115/140'),
  ('AhriFoxFire',1,'40/65/90/115/140'),('AhriFoxFire',2,'3'),
  ('AhriSeduce',1,'60/90/120/150/180'),
  ('AhriTumble',1,'70/110/150'),('AhriTumble',2,'3'),
  ('AsheQ',1,'20/25/30/35/40'),
  ('Volley',1,'20/35/50/65/80'),('Volley',2,'7/8/9/10/11'),
  ('AsheSpiritOfTheHawk',1,'5'),
  ('EnchantedCrystalArrow',1,'200/400/600'),
  ('GarenQ',1,'30/55/80/105/130'),
  ('GarenW',1,'30'),('GarenW',2,'2/3/4/5/6'),
  ('GarenE',1,'14/18/22/26/30'),
  ('GarenR',1,'175/350/525'),('GarenR',2,'28/33/40');

INSERT INTO spell_vars VALUES (1, 'AhriOrbofDeception', 'spelldamage', 'a1', '+', '0.35');
INSERT INTO spell_vars VALUES (2, 'AhriFoxFire', 'spelldamage', 'a1', '+', '0.3');
INSERT INTO spell_vars VALUES (3, 'AhriSeduce', 'spelldamage', 'a1', '+', '0.6');
INSERT INTO spell_vars VALUES (4, 'AhriTumble', 'spelldamage', 'a1', '+', '0.25');
INSERT INTO spell_vars VALUES (5, 'AsheQ', 'attackdamage', 'a1', NULL, '1.1');
INSERT INTO spell_vars VALUES (6, 'Volley', 'attackdamage', 'a1', '+', '1');
INSERT INTO spell_vars VALUES (7, 'EnchantedCrystalArrow', 'spelldamage', 'a1', '+', '[1]');
INSERT INTO spell_vars VALUES (8, 'GarenQ', 'attackdamage', 'a1', '+', '0.4');
INSERT INTO spell_vars VALUES (9, 'GarenE', 'bonusattackdamage', 'a1', '+', '0.34');
